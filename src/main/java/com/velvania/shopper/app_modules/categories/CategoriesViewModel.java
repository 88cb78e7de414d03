/*
 * Holds the category screen state: a selected id that starts at "0", a map from parent id to child
 * categories published through LiveData, a markers map, and the response LiveData.
 * requestCategories starts a fetch that CategoriesService later writes into responseLiveData.
 * After the response arrives, putCategories stores a list under its parent id and republishes the
 * map.
 */
package com.velvania.shopper.app_modules.categories;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.data.CategoryMarkerModel;
import com.velvania.shopper.model.data.CategoryModel;
import com.velvania.shopper.model.response.CategoriesResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CategoriesViewModel extends BaseViewModel {

    private HashMap<String,List<CategoryModel>> categoryMap = new HashMap<>();
    private final MutableLiveData<String> selectedId;
    private final ArrayList<CategoryModel> categories;

    private final MutableLiveData<HashMap<String,List<CategoryModel>>> categoryMapLiveData;
    private final MutableLiveData<CategoriesResponse> responseLiveData;

    private HashMap<String,CategoryMarkerModel> markers;


    public CategoriesViewModel() {
        categories = new ArrayList<>();

        selectedId = new MutableLiveData<>();
        // postValue delivers the value later on the main thread, so getValue may still return null
        // right after construction.
        selectedId.postValue("0");
        markers = new HashMap<>();

        responseLiveData = new MutableLiveData<>();

        categoryMapLiveData = new MutableLiveData<>();
        categoryMapLiveData.postValue(categoryMap);
    }


    public final void requestCategories(String id){
        Intrinsics.checkNotNullParameter(id,"id");

        CategoriesService.instance.fetchCategories(id, responseLiveData);
    }


    public final MutableLiveData<String> getSelectedId() { return selectedId; }

    public final ArrayList<CategoryModel> getCategories() { return categories; }

    public final HashMap<String,List<CategoryModel>> getCategoryMap() { return categoryMap;}

    public final MutableLiveData<HashMap<String,List<CategoryModel>>> getCategoryMapLiveData() { return categoryMapLiveData;}

    public final HashMap<String,CategoryMarkerModel> getMarkers() { return markers;}

    public final MutableLiveData<CategoriesResponse> getResponseLiveData() { return responseLiveData;}

    public final void putCategories(String id,List<CategoryModel> list){
        Intrinsics.checkNotNullParameter(id,"id");
        Intrinsics.checkNotNullParameter(list,"categoryList");

        // Takes the map the LiveData currently holds and adds to it in place. It falls back to a
        // new map only if nothing has been published yet.
        HashMap<String,List<CategoryModel>> newMap = categoryMapLiveData.getValue();

        if(newMap==null) newMap = new HashMap<>();

        // A repeated id replaces the earlier list. For example, putting "5" twice keeps only the
        // second list.
        newMap.put(id,list);
        categoryMap = newMap;
        // setValue must run on the main thread. It notifies observers even when it publishes the
        // same map instance again.
        categoryMapLiveData.setValue(categoryMap);

    }

}
