/*
 * Builder for the item-list message. setItem replaces one entry in the current instance's items
 * list, and getLabel reads label_ from that same instance.
 */
package app.core;

public final class ItemListBuilder extends MessageBuilder implements BuilderContract {
    public ItemListBuilder() {
        super(ItemListDefault.defaultInstance);
    }

    public ItemListBuilder(int i) {
        super(ItemListDefault.defaultInstance);
    }

    public final void setItem(int index, MessageItem value) {
        // Once isBuilt is set, copyOnWrite runs before any write. The flag is then cleared so
        // later setters skip the copy.
        boolean z = this.isBuilt;
        if (z) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ItemListDefault instance = (ItemListDefault) this.instance;
        ItemListDefault itemList = instance;
        MessageItem messageItem = value;
        MessageLite value2 = messageItem.getMessage();
        // The items list is made mutable before set replaces the element at index.
        itemList.ensureItemsMutable();
        itemList.items_.set(index, value2);
    }

    public final String getLabel() {
        ItemListDefault instance = (ItemListDefault) this.instance;
        return instance.label_;
    }
}
