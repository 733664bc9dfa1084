/*
 * An error-code runtime exception that carries a payload object and a tag, with one static Gson
 * shared by all instances.
 */
package app.core;

import com.google.gson.Gson;

// 保存数据负载和标记，共用一个 Gson 实例
public final class JsonPayload extends ErrorCodeRuntimeException {
    public static Gson gson;
    public Object payload;
    public String tag;

    /* 构造函数 */
    public JsonPayload(int i) {
        super(i);
    }
}
