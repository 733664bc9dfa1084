// Stand-in for the generated mapper of androidx data binding's adapters library (served only by Google's Maven): it
// declares no bindings and depends on no other mapper.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
