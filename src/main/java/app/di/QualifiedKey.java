/*
 * Identifies a binding by the pair of value type and qualifier annotation type, so one class bound
 * under two qualifiers gives two distinct keys. Equality, hash and text form are all derived from
 * just those two fields, and of() fills in the nested Unqualified marker for a plain binding.
 */
package app.di;

import java.lang.annotation.Annotation;

/**
 * A key used to identify bound values by value type and qualifier annotation.
 */
public final class QualifiedKey<T> {
  public static <T> QualifiedKey<T> of(Class<T> value) {
    return new QualifiedKey<>(Unqualified.class, value);
  }

  public final Class<? extends Annotation> annotationType;
  public final Class<T> valueType;

  public QualifiedKey(Class<? extends Annotation> annotationType, Class<T> valueType) {
    this.annotationType = annotationType;
    this.valueType = valueType;
  }

  @Override public boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    if (that == null || getClass() != that.getClass()) {
      return false;
    }
    QualifiedKey<?> thatKey = (QualifiedKey<?>) that;
    return valueType.equals(thatKey.valueType) && annotationType.equals(thatKey.annotationType);
  }

  @Override public int hashCode() {
    return 31 * valueType.hashCode() + annotationType.hashCode();
  }

  @Override public String toString() {
    // Example: of(String.class) prints java.lang.String, while a key qualified by an annotation
    // Foo prints @, Foo's binary name, a space and java.lang.String.
    return annotationType == Unqualified.class
        ? valueType.getName()
        : "@" + annotationType.getName() + " " + valueType.getName();
  }

  /** A special qualifier annotation that is reserved for unqualified bindings. */
  public @interface Unqualified {}
}
