package com.fenvidor.core.listener;

/**
 * The same listener under the name some screens implement.
 */
public interface ItemClickListener extends OnItemClickListener {
}
