// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library.adapter.base), which the registry
// doesn't serve: only the members this app calls.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * {@link BaseQuickAdapter} whose items are {@link SectionEntity}s: header entities are inflated from
 * {@code sectionHeadResId} and bound through {@link #convertHead}, the others as usual via convert.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    static final int SECTION_HEADER_VIEW = 0x00000444;

    private final int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item != null && item.isHeader ? SECTION_HEADER_VIEW : super.getDefItemViewType(position);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(mLayoutInflater.inflate(mSectionHeadResId, parent, false));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // The library also stretches a header across all staggered-grid columns; this stub does
        // not.
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            bindItemClick(holder);
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
