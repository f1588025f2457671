/*
 * Static helpers that add, replace or remove a fragment in the given FragmentManager, with or
 * without a custom animation. Each method starts its own FragmentTransaction, optionally sets an
 * enter/exit animation pair, queues one operation and commits it, so calls share no state and need
 * no set order. None of them adds the transaction to the back stack, so the Back button does not
 * undo these changes. A null manager or fragment fails with a NullPointerException at the first
 * call on it.
 */
package com.zalnobex.museudodouro.ui.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnobex.museudodouro.R;

/**
 * Holds no fields, so the same helpers can be called from any screen that owns a FragmentManager.
 */
public class FragmentHelper {

    /*
     * <=========================================================>
     * ADD FRAGMENT
     * <=========================================================>
     */
    public static void addFragment(
            final FragmentManager fragmentManager,
            final Fragment fragment,
            final int idContainer,
            final String fragmentTag) {
        // add() places the fragment on top of any fragments already in the container, unlike
        // replace(), so earlier ones stay attached and visible beneath it.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(idContainer, fragment, fragmentTag);
        // commit() schedules the transaction to run later on the main thread rather than at once,
        // and throws IllegalStateException if the host has already saved its state.
        fragmentTransaction.commit();
    }

    /**
     * <=========================================================>
     * ADD FRAGMENT FADE IN
     * <=========================================================>
     */
    public static void addFragmentFading(
            final FragmentManager fragmentManager,
            final Fragment fragment,
            final int idContainer,
            final String fragmentTag) {
        // With the two-argument setCustomAnimations, the first resource is the enter animation and
        // the second the exit, and no pop animations are set.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Animations only apply to operations added after they are set
        fragmentTransaction.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out);
        fragmentTransaction.add(idContainer, fragment, fragmentTag);
        fragmentTransaction.commit();
    }

    /**
     * <=========================================================>
     * ADD FRAGMENT FROM BOTTOM
     * <=========================================================>
     */
    public static void addFragmentFromBottom(
            final FragmentManager fragmentManager,
            final Fragment fragment,
            final int idContainer,
            final String fragmentTag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // In an add only the entering fragment animates, so slide_up is what shows here and
        // slide_down is never played.
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_up,
                R.anim.slide_down);
        fragmentTransaction.add(idContainer, fragment, fragmentTag);
        fragmentTransaction.commit();
    }

    /**
     * <=========================================================>
     * ADD FRAGMENT FROM LEFT
     * <=========================================================>
     */
    public static void addFragmentFromLeftSide(
            final FragmentManager fragmentManager,
            final Fragment fragment,
            final int idContainer,
            final String fragmentTag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // As in the other add helpers, only slide_in_left_to_right plays, because no fragment
        // leaves in this transaction.
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_left_to_right,
                R.anim.slide_out_left_to_right);
        fragmentTransaction.add(idContainer, fragment, fragmentTag);
        fragmentTransaction.commit();
    }

    /**
     * <=========================================================>
     * ADD FRAGMENT FROM RIGHT
     * <=========================================================>
     */
    public static void addFragmentFromRightSide(
            final FragmentManager fragmentManager,
            final Fragment fragment,
            final int idContainer,
            final String fragmentTag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only slide_in_right_to_left is visible, for the same reason as in the left-side helper.
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right_to_left,
                R.anim.slide_out_right_to_left);
        fragmentTransaction.add(idContainer, fragment, fragmentTag);
        fragmentTransaction.commit();
    }

    /*
     * <=========================================================>
     * REPLACE FRAGMENT
     * <=========================================================>
     */
    public static void replaceFragment(
            final FragmentManager fragmentManager,
            final Fragment fragment,
            final int idContainer,
            final String fragmentTag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace() removes every fragment currently added to idContainer and then adds the new
        // one, so the container ends with a single fragment under fragmentTag.
        fragmentTransaction.replace(idContainer, fragment, fragmentTag);
        fragmentTransaction.commit();
    }

    /**
     * <=========================================================>
     * REPLACE FRAGMENT SLIDING
     * <=========================================================>
     */
    public static void replaceFragmentFading(
            final FragmentManager fragmentManager,
            final Fragment fragment,
            final int idContainer,
            final String fragmentTag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Here both animations can play: the new fragment enters with slide_up while the replaced
        // one leaves with slide_down, the same pair as addFragmentFromBottom.
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_up,
                R.anim.slide_down);
        fragmentTransaction.replace(idContainer, fragment, fragmentTag);
        fragmentTransaction.commit();
    }

    /*
     * <=========================================================>
     * REMOVE FRAGMENT
     * <=========================================================>
     */
    public static void removeFragment(
            final FragmentManager fragmentManager,
            final Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is found by instance, not by container or tag, so the caller must pass the
        // same object that was added.
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }

    /*
     * <=========================================================>
     * REMOVE FRAGMENT FADING
     * <=========================================================>
     */
    public static void removeFragmentFading(
            final FragmentManager fragmentManager,
            final Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // In a removal only the exit animation plays, so fade_out is what the user sees and
        // fade_in is unused.
        fragmentTransaction.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out);
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }

    /*
     * <=========================================================>
     * REMOVE FRAGMENT TO BOTTOM
     * <=========================================================>
     */
    public static void removeFragmentToBottom(
            final FragmentManager fragmentManager,
            final Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only slide_down plays, moving the removed fragment off toward the bottom.
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_up,
                R.anim.slide_down);
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }
}
