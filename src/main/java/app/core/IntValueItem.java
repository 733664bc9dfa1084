/*
 * An action carrying a single int value fixed at construction.
 */
package app.core;

/**
 * 整数值项。
 *描述一个整数值的数据项
 */
public final class IntValueItem extends BaseAction {

    public final int value;

    public IntValueItem(int value) {
        this.value = value;
    }
}
