package com.velvania.shopper.app_modules.showcase

/** Loads the product catalogues a shop shows on its home page (see VelvaniaApplication.catalogManager). */
interface CatalogManager {
    fun loadCatalogs(callback: (ArrayList<CatalogModel>) -> Unit)
}
