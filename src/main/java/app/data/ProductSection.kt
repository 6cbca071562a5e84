package app.data

import lanbetix.salon.clientapp.models.Product

/**
 * One row of the product selection list: a category header (viewType 1, skill set) or a product
 * (viewType 2).
 */
class ProductSection(val skill: Category?, val product: Product?, val viewType: Int)
