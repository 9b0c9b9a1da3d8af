package app.category.adapter

import com.aldatix.category.CategoryLayoutType
import com.aldatix.models.Category

/**
 * One row of the category list: the category (none for the best-seller row) and the layout it is
 * shown with.
 */
data class CategoryDetail(val category: Category?, val type: CategoryLayoutType)
