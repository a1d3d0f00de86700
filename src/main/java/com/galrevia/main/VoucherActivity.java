package com.galrevia.main;

/**
 * The vouchers of vouchers-url, listed as HotelActivity lists the hotels.
 */
public class VoucherActivity extends HotelActivity {
	@Override
	public void setContentView(int layoutResID) {
		// Whatever layout HotelActivity asks for, the voucher layout is shown instead.
		super.setContentView(R.layout.voucher);
	}

	@Override
	protected String getWsUrlKey() {
		return "vouchers-url";
	}
}
