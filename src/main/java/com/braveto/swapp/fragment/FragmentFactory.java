/*
 * Creates the app's tab and list fragments from view ids and adds them into the R.id.content
 * container. getInstanceByIndex maps each id to the AndroidAnnotations-generated subclass. Both
 * replaceFragment overloads add that new fragment in one transaction, optionally on the back
 * stack. The first overload also sets an arguments Bundle, from which @FragmentArg fields such as
 * CollectionShopsFragment's "type" are read. The transaction uses add, so fragments already in the
 * container stay there beneath the new one.
 */
package com.braveto.swapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.braveto.swapp.R;
import com.braveto.swapp.utility.CommonUtil;

public class FragmentFactory {

    /**
     * debug mode.
     */
    public static boolean debug = false;

    public static void replaceFragment(FragmentManager fragmentManager, int index,
                                       boolean addToBackStack, Bundle bundle) {

        int entryCount = fragmentManager.getBackStackEntryCount();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment frag = getInstanceByIndex(index);
        // Set before the fragment is added, since the generated fragment reads its @FragmentArg
        // fields from these arguments.
        frag.setArguments(bundle);
        ft.add(R.id.content, frag);
        if (addToBackStack) {
            if (debug) {
                CommonUtil.showMessage(entryCount + "->" + (entryCount + 1));
            }
            // A null name makes the entry anonymous; pressing Back pops this transaction and
            // removes the added fragment.
            ft.addToBackStack(null);
        } else {
            if (debug) {
                CommonUtil.showMessage(entryCount + "->" + (entryCount));
            }
        }
        ft.commit();
    }

    public static void replaceFragment(FragmentManager fragmentManager, int index,
                                       boolean addToBackStack) {

        int entryCount = fragmentManager.getBackStackEntryCount();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment frag = getInstanceByIndex(index);
        ft.add(R.id.content, frag);
        if (addToBackStack) {
            if (debug) {
                CommonUtil.showMessage(entryCount + "->" + (entryCount + 1));
            }
            ft.addToBackStack(null);
        } else {
            if (debug) {
                CommonUtil.showMessage(entryCount + "->" + (entryCount));
            }
        }
        ft.commit();
    }

    /**
     * Every id not listed, including 0, falls to the default and yields Tab1Fragment_, so this
     * never returns null.
     */
    public static Fragment getInstanceByIndex(int index) {
        Fragment fragment = null;
        switch (index) {
            case R.id.tab_collection_shops:
                fragment = new CollectionShopsFragment_();
                break;
            case R.id.tab_collection_products:
                fragment = new CollectionProductsFragment_();
                break;
            case R.id.tab_collection_news:
                fragment = new CollectionNewsFragment_();
                break;
            case R.id.tab_1_radio:
                fragment = new Tab1Fragment_();
                break;
            case R.id.tab_2_radio:
                fragment = new Tab2Fragment_();
                break;
            case R.id.tab_3_radio:
                fragment = new Tab3Fragment_();
                break;
            case R.id.tab_4_radio:
                fragment = new Tab4Fragment_();
                break;
            case R.id.tab_unpay_orders:
                fragment = new UnpayOrdersFragment_();
                break;
            case R.id.tab_paid_orders:
                fragment = new PaidOrdersFragment_();
                break;
            case R.id.tab_unused_tickets:
                fragment = new UnusedTicketsFragment_();
                break;
            case R.id.tab_used_tickets:
                fragment = new UsedTicketsFragment_();
                break;
            default:
                fragment = new Tab1Fragment_();
                break;
        }
        return fragment;
    }
}
