// Stand-in for an obfuscated list-partition helper: hands on to Guava.
package y4;

import com.google.common.collect.*;

import java.util.*;

public class c_2 {

  public static <T> List<List<T>> d(List<T> list, int size) {
    return Lists.partition(list, size);
  }
}
