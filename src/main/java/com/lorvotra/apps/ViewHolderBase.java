/*
 * Shared base of the panel's view holders, keeping the RecommendPanel they belong to.
 */
package com.lorvotra.apps;

class ViewHolderBase {
    final RecommendPanel adapter;
    
    private ViewHolderBase(RecommendPanel adapter){
    	this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; every holder subclass calls this constructor with 0.
     */
    ViewHolderBase(RecommendPanel adapter, byte ignored) {
        this(adapter);
    }
}
