/*
 * Holds the values a transition captures for one view, in a map keyed by property name, along with
 * the transitions that captured them.
 */
package app.transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;


public final class TransitionValues
{
   public final ArrayList<Transition> targetedTransitions;
   public final HashMap<String, Object> values;
   public final View view;
   
   public TransitionValues(final View _view) {
      super();
      values = new HashMap<String, Object>();
      targetedTransitions = new ArrayList<Transition>();
      view = _view;
   }
   
   @Override
   public final boolean equals(final Object o) {
      if (!(o instanceof TransitionValues)) {
         return false;
      }
      final TransitionValues transitionValues = (TransitionValues)o;
      // The view is compared by identity and the map by content, so two captures of the same view
      // with equal values are equal.
      return view == transitionValues.view && values.equals(transitionValues.values);
   }
   
   @Override
   public final int hashCode() {
      // Built from the same two parts that equals compares, so equal objects give equal hashes.
      return 31 * view.hashCode() + values.hashCode();
   }
   
   @Override
   public final String toString() {
      String format = "TransitionValues@" + Integer.toHexString(this.hashCode());
      final String string = format + ":\n";
      final StringBuilder obj = new StringBuilder();
      obj.append(string);
      obj.append("    view = ");
      obj.append(view);
      obj.append("\n");
      format = obj.toString() + "    values:";
      final HashMap<String, Object> values = this.values;
      // Each entry adds one line: four spaces, the key, a colon and the value. Entries come in the
      // HashMap's iteration order, not insertion order.
      for (final String key : values.keySet()) {
         final StringBuilder obj2 = new StringBuilder();
         obj2.append(format);
         obj2.append("    ");
         obj2.append(key);
         obj2.append(": ");
         obj2.append(values.get(key));
         obj2.append("\n");
         format = obj2.toString();
      }
      return format;
   }
}
