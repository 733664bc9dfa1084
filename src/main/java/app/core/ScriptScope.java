/*
 * Resolves names for a script evaluator: each scope keeps its own variable and constant maps plus
 * a parent link, and newChild builds a nested scope sharing the same Evaluator. evaluate and
 * evaluateAll pass this scope to the Evaluator, so names in the expressions resolve from here
 * outward. get2 and has search the parents, set writes to the nearest defining scope, and declare
 * binds only here.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A lexical scope; lookups walk up the parent chain.
 */
public final class ScriptScope {
  public final Evaluator evaluator;
  public final ScriptScope parent;
  /**
   * Raw map of this scope's own bindings; reads cast entries to JsValue, so a non-JsValue put here
   * fails on lookup.
   */
  public final Map variables = new HashMap<>();
  /**
   * This class only reads constants, to refuse writes in set and declare; get2 and has never
   * consult it.
   */
  public final Map constants = new HashMap<>();

  public ScriptScope(ScriptScope parent, Evaluator evaluator) {
    this.parent = parent;
    this.evaluator = evaluator;
  }

  public final ScriptScope newChild() {
    return new ScriptScope(this, evaluator);
  }

  public final JsValue evaluate(JsValue expression) {
    return evaluator.evaluate(this, expression);
  }

  /**
   * Evaluates in order and returns the first ControlSignal, so the caller can act on break,
   * continue or return. An empty list yields UNDEFINED.
   */
  public final JsValue evaluateAll(Arguments expressions) {
    JsValue result = JsValue.UNDEFINED;
    Iterator iterator = expressions.indices();
    while (iterator.hasNext()) {
      int index = (Integer) iterator.next();
      // Each result replaces the previous one, so with no ControlSignal the last expression's
      // value is returned; e.g. expressions yielding 1 then 2 give 2.
      result = evaluator.evaluate(this, expressions.get(index));
      if (result instanceof ControlSignal) {
        break;
      }
    }
    return result;
  }

  /**
   * The nearest scope that defines the name wins. An unknown name throws IllegalArgumentException.
   */
  public final JsValue get2(String identifier) {
    if (((HashMap) variables).containsKey(identifier)) {
      return (JsValue) ((HashMap) variables).get(identifier);
    } else if (parent != null) {
      return parent.get2(identifier);
    }
    String.format("%s is not defined", identifier);
    throw new IllegalArgumentException("");
  }

  public final void set(String identifier, JsValue value) {
    // Assignment updates the nearest enclosing scope that defines the name, otherwise it defines
    // the name here. A constant of this name blocks the write silently, and a null value deletes
    // the variable.
    if (!((HashMap) variables).containsKey(identifier) && parent != null && parent.has(identifier)) {
      parent.set(identifier, value);
      return;
    } else if (!((HashMap) constants).containsKey(identifier)) {
      if (value == null) {
        ((HashMap) variables).remove(identifier);
      } else {
        ((HashMap) variables).put(identifier, value);
      }
    }
  }

  public final void declare(String identifier, JsValue value) {
    // Always binds in this scope, shadowing any parent binding, unless the name is a constant
    // here.
    if (((HashMap) constants).containsKey(identifier)) {
      return;
    }
    // Unlike set, no ancestor is consulted, so declaring x here shadows an outer x without
    // changing it.
    if (value == null) {
      ((HashMap) variables).remove(identifier);
    } else {
      ((HashMap) variables).put(identifier, value);
    }
  }

  /**
   * Checks variables only, not constants.
   */
  public final boolean has(String identifier) {
    if (((HashMap) variables).containsKey(identifier)) {
      return true;
    }
    if (parent != null) {
      return parent.has(identifier);
    }
    return false;
  }
}
