package b.a.a.a;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.model.SharedCompanyBaseModel;

/**
 * Small helpers of the app that the recovered code calls under this obfuscated class name: a gives
 * a list the default item animator, b the company record at an index.
 */
public final class a_2 {
    private a_2() {
    }

    /** Replaces whatever animator the view had. */
    public static void a(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /** The index is used as given, with no range check here. */
    public static SharedCompanyBaseModel b(LookupWrapper wrapper, int index) {
        return wrapper.getLookUpCompany().getCompanyBaseModels().get(index);
    }
}
