/*
 * Factory callback that supplies a view holder for the item at a given position.
 */
package com.selnovia.yijiaxq.ui.qrcode.adapter;

public interface ViewHolderCreator<ItemDataType> {

    public ViewHolderBase<ItemDataType> createViewHolder(int position);
}
