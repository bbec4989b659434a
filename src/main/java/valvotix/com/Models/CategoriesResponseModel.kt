/*
 * Groups seven lists of CategoriesTypesResponseModel: types, genres, years, awards, age rates,
 * countries and languages. Each list defaults to empty, but every property is nullable, so readers
 * must still handle null.
 */
package valvotix.com.Models

import java.util.ArrayList

data class CategoriesResponseModel(
    var types : ArrayList<CategoriesTypesResponseModel>? = ArrayList(),
    var genres : ArrayList<CategoriesTypesResponseModel>? = ArrayList(),
    var years : ArrayList<CategoriesTypesResponseModel>? = ArrayList(),
    var awards : ArrayList<CategoriesTypesResponseModel>? = ArrayList(),
    var age_rates : ArrayList<CategoriesTypesResponseModel>? = ArrayList(),
    var countries : ArrayList<CategoriesTypesResponseModel>? = ArrayList(),
    var languages : ArrayList<CategoriesTypesResponseModel>? = ArrayList()
)
