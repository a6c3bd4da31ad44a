package com.selnovia.yijiaxq.ui.qrcode.adapter;

/**
 * Base of the view holders that ViewHolderCreator creates for list positions.
 */
public abstract class ViewHolderBase<ItemDataType> {
}
