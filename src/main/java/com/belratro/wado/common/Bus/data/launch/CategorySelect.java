/*
 * Carries a category-selection result over the event bus, built through setters that each return
 * the same instance for chaining. Both requestCategories and setData mark the event
 * REQUEST_CATEGORY. setTitle stores a string resource, resolved through the application instance,
 * in the inherited message field.
 */
package com.belratro.wado.common.Bus.data.launch;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.CategorySearchBean;

import java.util.List;

public class CategorySelect extends BusEvent{
    public REQUEST_TYPE requestType = REQUEST_TYPE.NONE;
    public List<CategorySearchBean> categories;
    public boolean multiSelect;
    public List<String> options;
    public boolean hasMore;

    public static enum REQUEST_TYPE{
        NONE,
        REQUEST_CATEGORY
    }

    public CategorySelect setTitle(int resId){
        message = WadoApplication.getInstance().getString(resId);
        return this;
    }

    public CategorySelect requestCategories(List<CategorySearchBean> categories, boolean multiSelect){
        this.categories = categories;
        this.multiSelect = multiSelect;
        requestType = REQUEST_TYPE.REQUEST_CATEGORY;
        return this;
    }

    /**
     * Sets the same REQUEST_CATEGORY type as requestCategories, so the type alone does not say
     * whether categories or options was filled.
     */
    public CategorySelect setData(List<String> options, boolean hasMore){
        this.options = options;
        this.hasMore = hasMore;
        requestType = REQUEST_TYPE.REQUEST_CATEGORY;
        return this;
    }
}
