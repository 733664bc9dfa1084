/*
 * Turns a JSON object into a condition tree. Objects with "logic" and "conditions" become a
 * LogicCondition whose children are deserialized back through the context. Objects with "field",
 * "operator" and "value" become a FieldCondition whose value is deserialized as a ValueModel. Any
 * other object is rejected with an empty JsonParseException.
 */
package com.bytedance.pumbaa.hybrid.engine.impl;

import common.ConditionListType;
import common.ConditionLogic;
import common.ConditionLogicCompanion;
import common.ConditionModel;
import common.ConditionOperator;
import common.ConditionOperatorCompanion;
import common.FieldCondition;
import common.LogicCondition;

import com.bytedance.pumbaa.hybrid.engine.api.model.ValueModel;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public final class ConditionModelDeserializer implements JsonDeserializer<ConditionModel> {
    @Override
    public final ConditionModel deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        // Both branches need the context for nested deserialize calls, so a null context fails
        // here rather than part-way through.
        if (context == null) {
            throw new JsonParseException("");
        }
        // This check runs first, so an object that carries the keys of both shapes becomes a
        // LogicCondition.
        if (jsonObject.has("logic") && jsonObject.has("conditions")) {
            ConditionLogicCompanion logicCompanion = ConditionLogic.Companion;
            String logic = jsonObject.get("logic").getAsString();
            logicCompanion.getClass();
            // Names are matched case-sensitively; e.g. "AND" or "xor" gives UNKNOWN rather than an
            // error.
            ConditionLogic conditionLogic = logic.equals("and") ? ConditionLogic.AND : logic.equals("or") ? ConditionLogic.OR : logic.equals("not") ? ConditionLogic.NOT : ConditionLogic.UNKNOWN;
            List list = (List) context.deserialize(jsonObject.get("conditions").getAsJsonArray(), new ConditionListType().type);
            return new LogicCondition(conditionLogic, list);
        }
        if (jsonObject.has("field") && jsonObject.has("operator") && jsonObject.has("value")) {
            String field = jsonObject.get("field").getAsString();
            ConditionOperatorCompanion operatorCompanion = ConditionOperator.Companion;
            String operator = jsonObject.get("operator").getAsString();
            operatorCompanion.getClass();
            // Operator names map as "contains" to Contains, "endsWith" to EndWith, "equals" to
            // Equal, "in" to In and "startsWith" to StartWith. Any other spelling, e.g. "endWith",
            // gives UNKNOWN, and HybridEngineService.init registers no matcher for UNKNOWN.
            return new FieldCondition(field, (ValueModel) context.deserialize(jsonObject.get("value"), ValueModel.class), operator.equals("contains") ? ConditionOperator.Contains : operator.equals("endsWith") ? ConditionOperator.EndWith : operator.equals("equals") ? ConditionOperator.Equal : operator.equals("in") ? ConditionOperator.In : operator.equals("startsWith") ? ConditionOperator.StartWith : ConditionOperator.UNKNOWN);
        }
        jsonObject.toString();
        // This is reached when neither key set is complete, e.g. an object with "field" and
        // "operator" but no "value".
        throw new JsonParseException("");
    }
}
