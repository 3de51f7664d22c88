/*
 * Hands f.T, converted with String.valueOf, to access$1700 on the shared h instance with 18.
 */
package com.igexin.push.core.c;

class p extends com.igexin.push.b.d_2
{
	final h a;

	p(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 18, String.valueOf(com.igexin.push.core.f.T));
	}
}
