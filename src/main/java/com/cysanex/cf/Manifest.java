/*
 * Holds a permission name string, reached as Manifest.permission.MAPS_RECEIVE.
 */
package com.cysanex.cf;

public final class Manifest 
{
    public final static class permission 
    {
        public final static String MAPS_RECEIVE = "ro.titirez.titirez.permission.MAPS_RECEIVE";
    }
}
