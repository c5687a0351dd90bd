/*
 * Map key built from two required classes and an optional third, compared and hashed by value. The
 * no-argument constructor leaves every field null, so the first two classes must be set before the
 * key is compared or hashed.
 */
package util3;

import com.bumptech.glide.util.Util;

/**
 * Simple class for storing three Class objects that can be used as a key in a map.
 */
public final class MultiClassKey {
  public Class<?> firstClass,secondClass, thirdClass;

  public MultiClassKey() { }

  public MultiClassKey(Class<?> first, Class<?> second, Class<?> three) {
    this.firstClass = first;
    this.secondClass = second;
    this.thirdClass = three;
  }

  @Override
  public boolean equals(Object o) {
    if(this == o){
      return true;
    }
    if(o == null || o.getClass() != getClass()){
      return false;
    }
    MultiClassKey classKey = (MultiClassKey)o;
    // Only the third class may be null; bothNullOrEqual treats two nulls as equal.
    return firstClass.equals(classKey.firstClass)
            && secondClass.equals(classKey.secondClass)
            &&Util.bothNullOrEqual(thirdClass,classKey.thirdClass);
  }

  @Override
  public int hashCode() {
    int result = firstClass.hashCode();
    result = 31 * result + secondClass.hashCode();
    // A null third class adds 0, which matches equals treating two nulls as equal. For first and
    // second hashes a and b and a null third class, the result is 961a + 31b.
    result = 31 * result + (thirdClass != null ? thirdClass.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MultiClassKey{"
            + "first=" + firstClass
            + ", second=" + secondClass
            + '}';
  }
}
