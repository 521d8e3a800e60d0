package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

import app.fields.FieldDescriptorBuilder;

/** FieldDescriptor class describes the class field. */
public final class FieldDescriptor {

  public final String name;
  public final Map<Class<?>, Annotation> properties;

  public FieldDescriptor(String name, Map<Class<?>, Annotation> properties) {
    this.name = name;
    this.properties = properties;
  }

  /**
   * Return field's property of certain type.
   *
   * @param propertyType The property type.
   * @return The property.
   */
  public <T extends Annotation> T getProperty(Class<T> propertyType) {
    // Unchecked cast; it is correct only while each key maps to an annotation of that type.
    // Returns null when no property of that type is present.
    return (T) properties.get(propertyType);
  }

  /**
   * Return a builder for the FieldDescriptor
   *
   * @param name The field name.
   * @return {@link FieldDescriptorBuilder}
   */
  public static FieldDescriptorBuilder builder(String name) {
    return new FieldDescriptorBuilder(name, 18);
  }

  /**
   * Return a new FieldDecriptor instance with the given name.
   *
   * @param name The field name.
   * @return {@link FieldDescriptor}
   */
  public static FieldDescriptor of(String name) {
    // The empty map cannot be changed, so this descriptor never carries properties.
    return new FieldDescriptor(name, Collections.<Class<?>, Annotation>emptyMap());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    // A null name throws NullPointerException here, since the constructor does not check it.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields as equals, so equal descriptors hash alike.
    return 31 * name.hashCode() + properties.hashCode();
  }

  @Override
  public String toString() {
    // Only annotation values are printed; the map keys are left out.
    return "FieldDescriptor{"
            + "name="
            + name
            + ", properties="
            + properties.values()
            + "}";
  }
}
