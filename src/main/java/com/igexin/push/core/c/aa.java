/*
 * Calls access$1700 on the shared h instance with 2 and f.y. It then calls access$1800 with 1 and
 * with 20, passing f.q_2 and f.r through access$1900, and ends by calling f() on the outer object.
 */
package com.igexin.push.core.c;

class aa extends com.igexin.push.b.d_2
{
	final h a;

	aa(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h instance = h.a();
		h.access$1700(instance, d, 2, com.igexin.push.core.f.y);
		// f.q_2 is turned into text with String.valueOf before access$1900 receives it.
		h.access$1800(instance, d, 1, h.access$1900(a, String.valueOf(com.igexin.push.core.f.q_2)));
		h.access$1800(instance, d, 20, h.access$1900(a, com.igexin.push.core.f.r));
		a.f();
	}
}
