/*
 * Encodes a RolloutAssignment through the Firebase encoders API by adding each accessor's value to
 * the context under a fixed field descriptor. One stateless INSTANCE is shared, since the
 * descriptors are static constants and encode keeps nothing between calls.
 */
package app.rollouts;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/** Writes a {@link RolloutAssignment} as its five named fields. */
final class RolloutAssignmentAdapter implements ObjectEncoder<RolloutAssignment> {
  static final RolloutAssignmentAdapter INSTANCE = new RolloutAssignmentAdapter();

  /**
   * The string given to each descriptor is the key written in the output, so renaming one changes
   * the encoded form.
   */
  private static final FieldDescriptor ROLLOUT_ID = FieldDescriptor.of("rolloutId");
  private static final FieldDescriptor VARIANT_ID = FieldDescriptor.of("variantId");
  private static final FieldDescriptor VARIANT_NAME = FieldDescriptor.of("variantName");
  private static final FieldDescriptor ASSIGNMENT_TIMESTAMP =
      FieldDescriptor.of("assignmentTimestamp");
  private static final FieldDescriptor PARAMETER_ID = FieldDescriptor.of("parameterId");

  private RolloutAssignmentAdapter() {}

  @Override
  public void encode(RolloutAssignment value, ObjectEncoderContext context) throws IOException {
    context.add(ROLLOUT_ID, value.rolloutId());
    context.add(VARIANT_ID, value.variantId());
    context.add(VARIANT_NAME, value.variantName());
    context.add(ASSIGNMENT_TIMESTAMP, value.assignmentTimestamp());
    context.add(PARAMETER_ID, value.parameterId());
  }
}
