/*
 * Implements i_2.o with empty a() and b(), so both callbacks do nothing.
 */
package ralbenix.remote.tv.rokutvremote.fragment

import e.b.a.a.a.i_2

class NoOpPurchaseListener : i_2.o
{
    override fun b() {}
    override fun a() {}
}
