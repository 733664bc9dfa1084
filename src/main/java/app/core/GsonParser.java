/*
 * Implements ExperimentJsonParser by passing the caller's Type straight to Gson.fromJson. Because
 * of this, generic targets can be described by a Type and not only by a class.
 */
package app.core;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 封装 Gson 实现 JSON 解析，Gson 实例延迟创建。
 */
public final class GsonParser implements ExperimentJsonParser {
    public final LazyValue<Gson> gsonLazy = LazyFactory.lazy(new GsonCreator());

    @Override
    public <T> T parseObject(String json, Type type) {
        // The Gson instance comes from LazyValue each time, with GsonCreator as its factory.
        Gson gson = gsonLazy.getValue();
        return gson.fromJson(json, type);
    }
}
