/*
 * Hands f.A to access$1700 on the shared h instance with 48.
 */
package com.igexin.push.core.c;

class af extends com.igexin.push.b.d_2
{
	final h a;

	af(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 48, com.igexin.push.core.f.A);
	}
}
