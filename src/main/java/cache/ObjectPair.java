/*
 * Holder with two modes. Mode 0 behaves as a plain value pair, with pair-style equals, hashCode
 * and toString. Mode 1 holds a Context and a TaskHandler built from this holder and the task, and
 * keeps Object's identity-based behaviour.
 */
package cache;

import android.content.Context;

import tasks.Task;
import tasks.TaskHandler;

import tuple.Pair;

public class ObjectPair {
  // 0: behaves as a value pair; 1: holds a context and its task handler
  public final int mode;
  public Object first;
  public Object second;

  public ObjectPair() {
    mode = 0;
  }

  public ObjectPair(Context context, Task task) {
    mode = 1;
    first= context;
    // The handler receives this holder after first has already been set to the context.
    second= new TaskHandler(this, task);
  }

  @Override
  public boolean equals(Object o) {
    switch (mode) {
      case 0:
        // Equality is checked against Pair, not ObjectPair, so an ObjectPair in mode 0 never
        // equals another ObjectPair.
        if (!(o instanceof Pair)) return false;
        Pair p =(Pair) o;
        // Null-aware match on both fields: two nulls match, and otherwise the Pair's field decides
        // through equals.
        return (p.first == first || (p.first != null && p.first.equals(first)))  && (p.second == second || (p.second != null && p.second.equals(second)));
      default:
        return super.equals(o);
    }
  }

  @Override
  public int hashCode() {
    switch (mode) {
      case 0:
        // XOR of the two field hashes, with 0 for null; equal first and second give 0.
        return (first == null ? 0 : first.hashCode())  ^ (second == null ? 0: second.hashCode());
      default:
        return super.hashCode();
    }
  }

  @Override
  public String toString() {
    switch (mode) {
      case 0:
        return "Pair{" + first + " " + second + "}";
      default:
        return super.toString();
    }
  }


}
