/*
 * Common contract for script runtime values: conversion to text, number and boolean, iteration,
 * prototype lookup and named method calls. The constants give one instance each for undefined,
 * null, both booleans, the empty string and three control signals.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

/**
 * Shared singleton values, compared by identity. ScriptScope.evaluateAll stops at the control signals.
 */
public interface JsValue {
  UndefinedValue UNDEFINED = new UndefinedValue();
  NullValue NULL = new NullValue();
  ControlSignal CONTINUE = new ControlSignal("continue");
  ControlSignal BREAK = new ControlSignal("break");
  ControlSignal RETURN = new ControlSignal("return");
  BoolValue TRUE = new BoolValue(Boolean.valueOf(true));
  BoolValue FALSE = new BoolValue(Boolean.valueOf(false));
  StringValue EMPTY = new StringValue("");

  String toText();

  Iterator iterator2();

  JsValue getPrototype();

  Double toDouble();

  Boolean toBoolean();

  JsValue callFunction(String method, ScriptScope scope, List arguments);
}
