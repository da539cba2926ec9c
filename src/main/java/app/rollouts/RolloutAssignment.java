package app.rollouts;

import com.google.auto.value.AutoValue;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

/**
 * Assignment of a client to an experiment variant.
 */
@AutoValue
public abstract class RolloutAssignment {

  public static final int DEFAULT_VERSION = 0;

  static {
    // Runs once at class initialization and registers one shared adapter for both the abstract
    // type and GeneratedRolloutAssignment.
    JsonDataEncoderBuilder registry = new JsonDataEncoderBuilder();
    RolloutAssignmentAdapter adapter = RolloutAssignmentAdapter.INSTANCE;
    registry.registerEncoder(RolloutAssignment.class, adapter);
    registry.registerEncoder(GeneratedRolloutAssignment.class, adapter);
  }

  /** Builder for RolloutAssignment. */
  @AutoValue.Builder
  public abstract static class Builder {}

  /** Returns the rollout Id. */
  public abstract String rolloutId();

  /** Returns the variation Id. */
  public abstract String variantId();

  /** Returns the variation name. */
  public abstract String variantName();

  /** Returns the assignment timestamp. */
  public abstract long assignmentTimestamp();

  /** Returns the parameter id. */
  public abstract String parameterId();
}
