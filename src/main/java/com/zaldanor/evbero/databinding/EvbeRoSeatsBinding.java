/*
 * Abstract data-binding holder exposing six seat views as public final fields, fixed at
 * construction and never reassigned.
 */
package com.zaldanor.evbero.databinding;

/**
 * Data binding base holding six seat views; each must be a EvbeRoSeatItemView in the layout.
 */
public abstract class EvbeRoSeatsBinding extends androidx.databinding.ViewDataBinding {
    public final com.zaldanor.evbero.party.view.EvbeRoSeatItemView seatOne;
    public final com.zaldanor.evbero.party.view.EvbeRoSeatItemView seatTwo;
    public final com.zaldanor.evbero.party.view.EvbeRoSeatItemView seatThree;
    public final com.zaldanor.evbero.party.view.EvbeRoSeatItemView seatFour;
    public final com.zaldanor.evbero.party.view.EvbeRoSeatItemView seatFive;
    public final com.zaldanor.evbero.party.view.EvbeRoSeatItemView seatSix;

    /**
     * Seats are taken by position, one to six, after the three values handed straight to
     * ViewDataBinding. All six share one type, so a caller that swaps two arguments still compiles
     * but stores the wrong view in each field.
     */
    public EvbeRoSeatsBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, com.zaldanor.evbero.party.view.EvbeRoSeatItemView seatOne, com.zaldanor.evbero.party.view.EvbeRoSeatItemView seatTwo, com.zaldanor.evbero.party.view.EvbeRoSeatItemView seatThree, com.zaldanor.evbero.party.view.EvbeRoSeatItemView seatFour, com.zaldanor.evbero.party.view.EvbeRoSeatItemView seatFive, com.zaldanor.evbero.party.view.EvbeRoSeatItemView seatSix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seatOne = seatOne;
        this.seatTwo = seatTwo;
        this.seatThree = seatThree;
        this.seatFour = seatFour;
        this.seatFive = seatFive;
        this.seatSix = seatSix;
    }

}
