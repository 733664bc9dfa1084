/*
 * Builds a new list on every call, holding an InputBehavior followed by a TextAreaBehavior.
 */
package com.zenlafen.xelement.input;

import X.Behavior;
import X.InputBehavior;
import X.TextAreaBehavior;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {
  public static List<Behavior> getBehaviors() {
    List<Behavior> behaviors = new ArrayList<>();
    behaviors.add(new InputBehavior());
    behaviors.add(new TextAreaBehavior());
    return behaviors;
  }
}
