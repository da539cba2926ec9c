/*
 * Immutable value type: the constructor copies its five arguments into final fields and each
 * accessor returns its field unchanged, which RolloutAssignmentAdapter reads when encoding.
 */
package app.rollouts;

/** Value implementation of {@link RolloutAssignment}. */
final class GeneratedRolloutAssignment extends RolloutAssignment {
  private final String rolloutId;
  private final String variantId;
  private final String variantName;
  private final long assignmentTimestamp;
  private final String parameterId;

  /**
   * Nothing is validated, so null strings are stored and returned as given; only the long
   * timestamp can never be null.
   */
  GeneratedRolloutAssignment(String rolloutId, String variantId, String variantName,
      long assignmentTimestamp, String parameterId) {
    this.rolloutId = rolloutId;
    this.variantId = variantId;
    this.variantName = variantName;
    this.assignmentTimestamp = assignmentTimestamp;
    this.parameterId = parameterId;
  }

  @Override
  public String rolloutId() {
    return rolloutId;
  }

  @Override
  public String variantId() {
    return variantId;
  }

  @Override
  public String variantName() {
    return variantName;
  }

  @Override
  public long assignmentTimestamp() {
    return assignmentTimestamp;
  }

  @Override
  public String parameterId() {
    return parameterId;
  }
}
