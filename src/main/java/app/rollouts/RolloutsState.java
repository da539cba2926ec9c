package app.rollouts;

import com.google.auto.value.AutoValue;

import java.util.Set;

/**
 * Class that gives information about Active Rollout Assignments for the client.
 *
 * <p>This class maintains a {@link Set} of {@link RolloutAssignment}.
 */
@AutoValue
public abstract class RolloutsState {

  /** Returns the Active Rollout Assignments. */
  public abstract Set<RolloutAssignment> rolloutAssignments();
}
