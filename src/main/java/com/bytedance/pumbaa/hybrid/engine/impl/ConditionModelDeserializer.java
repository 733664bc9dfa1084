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
import com.google.gson.h;
import com.google.gson.i;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.l;
import com.google.gson.q;

import java.lang.reflect.Type;
import java.util.List;

public final class ConditionModelDeserializer implements h<ConditionModel> {
    @Override
    public final Object LB(i json, Type type, TreeTypeAdapter.a context) {
        l jsonObject = json.LFI();
        if (context == null) {
            throw new q();
        }
        if (jsonObject.LIILII("logic") && jsonObject.LIILII("conditions")) {
            ConditionLogicCompanion logicCompanion = ConditionLogic.Companion;
            String logic = jsonObject.LIIILL("logic").LII();
            logicCompanion.getClass();
            ConditionLogic conditionLogic = logic.equals("and") ? ConditionLogic.AND : logic.equals("or") ? ConditionLogic.OR : logic.equals("not") ? ConditionLogic.NOT : ConditionLogic.UNKNOWN;
            List list = (List) context.L(jsonObject.LIIILL("conditions").LFFLLL(), new ConditionListType().type);
            return new LogicCondition(conditionLogic, list);
        }
        if (jsonObject.LIILII("field") && jsonObject.LIILII("operator") && jsonObject.LIILII("value")) {
            String field = jsonObject.LIIILL("field").LII();
            ConditionOperatorCompanion operatorCompanion = ConditionOperator.Companion;
            String operator = jsonObject.LIIILL("operator").LII();
            operatorCompanion.getClass();
            return new FieldCondition(field, (ValueModel) context.L(jsonObject.LIIILL("value"), ValueModel.class), operator.equals("contains") ? ConditionOperator.Contains : operator.equals("endsWith") ? ConditionOperator.EndWith : operator.equals("equals") ? ConditionOperator.Equal : operator.equals("in") ? ConditionOperator.In : operator.equals("startsWith") ? ConditionOperator.StartWith : ConditionOperator.UNKNOWN);
        }
        jsonObject.toString();
        throw new q();
    }
}
