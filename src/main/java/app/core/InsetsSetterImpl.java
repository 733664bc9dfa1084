/*
 * Sets the insets for one type on the holder, first mapping the type through InsetsTypeMapper21
 * and converting the value to its platform form.
 */
package app.core;

public class InsetsSetterImpl extends InsetsSetterBase {
    public InsetsSetterImpl() {
    }

    public InsetsSetterImpl(SystemInsets systemInsets) {
        super(systemInsets);
    }

    @Override
    public void setInsets(int type, InsetsValue insetsValue) {
        int mapped = InsetsTypeMapper21.map(type);
        this.holder.setInsets(mapped, insetsValue.toPlatform());
    }
}
