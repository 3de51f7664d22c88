package com.igexin.push.core.c;

class r extends com.igexin.push.b.d_2
{
	final h b;
	final String a;

	r(h outer, String value)
	{
		super();
		b = outer;
		a = value;
	}

	@Override
	public void a()
	{
		h.access$1800(h.a(), d, 30, h.access$1900(b, a));
	}
}
