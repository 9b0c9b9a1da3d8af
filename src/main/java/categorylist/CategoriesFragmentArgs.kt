package categorylist

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the categories screen: the category whose sub categories are shown, passed as
 * "parentCategoryId" (null or absent for the main categories).
 */
class CategoriesFragmentArgs(val parentCategoryId: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoriesFragmentArgs {
            bundle.classLoader = CategoriesFragmentArgs::class.java.classLoader
            return CategoriesFragmentArgs(bundle.getString("parentCategoryId"))
        }
    }
}
