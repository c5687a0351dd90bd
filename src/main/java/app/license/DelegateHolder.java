/*
 * Holds one process-wide GeometryUtils, built with the argument 3, which the static getDelegate
 * returns.
 */
package app.license;

import geometry.GeometryUtils;

public final class DelegateHolder
{
    public static final DelegateHolder instance;
    public GeometryUtils delegate;
    
    static {
        (instance= new DelegateHolder()).delegate= new GeometryUtils( 3 );
    }
    
    public static GeometryUtils getDelegate() {
        final GeometryUtils delegate= DelegateHolder.instance.delegate;
        
        return delegate;
    }
}
