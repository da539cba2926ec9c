/*
 * Holds the active rollout assignments for RolloutsState in the HashSet given to the constructor.
 * The set is stored as is, so later changes to it show through rolloutAssignments().
 */
package app.rollouts;

import java.util.HashSet;
import java.util.Set;

/** Value implementation of {@link RolloutsState}. */
public final class RolloutsStateValue extends RolloutsState {

  public final HashSet rolloutAssignments;

  public RolloutsStateValue(HashSet rolloutAssignments) {
    this.rolloutAssignments = rolloutAssignments;
  }

  @Override
  public Set<RolloutAssignment> rolloutAssignments() {
    return rolloutAssignments;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds with any RolloutsState whose assignment set is equal, not only with another
    // instance of this class.
    if (o instanceof RolloutsState) {
      RolloutsState that = (RolloutsState) o;
      return rolloutAssignments.equals(that.rolloutAssignments());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return rolloutAssignments.hashCode() ^ 0xf4243;
  }

  @Override
  public String toString() {
    return "RolloutsState{rolloutAssignments=" + rolloutAssignments + "}";
  }
}
