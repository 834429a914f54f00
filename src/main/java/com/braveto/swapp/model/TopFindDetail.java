/*
 * Plain bean for one activity: an id, five image URL slots and five event id slots, all strings
 * with matching getters and setters and no other logic. The image and event fields share the
 * numbering 1 to 5, but nothing in the class ties one slot to another. Any pairing, and any
 * meaning for an empty or null slot, is left to the callers.
 */
package com.braveto.swapp.model;

public class TopFindDetail {
	private String activity_id;
	/**
	 * First of five image URL slots. Each slot defaults to null until its setter is called.
	 */
	private String activity_img1_url;
	private String activity_img2_url;
    private String activity_img3_url;
    private String activity_img4_url;
    private String activity_img5_url;
	/**
	 * First of five event id slots. They are independent of one another, so setting `event_id3`
	 * alone leaves slots 1, 2, 4 and 5 null.
	 */
	private String event_id1;
	private String event_id2;
    private String event_id3;
    private String event_id4;
    private String event_id5;

	public String getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}

	public String getActivity_img1_url() {
		return activity_img1_url;
	}

	public void setActivity_img1_url(String activity_img1_url) {
		this.activity_img1_url = activity_img1_url;
	}

	public String getActivity_img2_url() {
		return activity_img2_url;
	}

	public void setActivity_img2_url(String activity_img2_url) {
		this.activity_img2_url = activity_img2_url;
	}

    public String getActivity_img3_url() {
        return activity_img3_url;
    }

    public void setActivity_img3_url(String activity_img3_url) {
        this.activity_img3_url = activity_img3_url;
    }

    public String getActivity_img4_url() {
        return activity_img4_url;
    }

    public void setActivity_img4_url(String activity_img4_url) {
        this.activity_img4_url = activity_img4_url;
    }

    public String getActivity_img5_url() {
        return activity_img5_url;
    }

    public void setActivity_img5_url(String activity_img5_url) {
        this.activity_img5_url = activity_img5_url;
    }

    /**
     * Getters return the stored reference as-is and never substitute a default, so unset slots
     * come back as null.
     */
    public String getEvent_id1() {
		return event_id1;
	}

	public void setEvent_id1(String event_id1) {
		this.event_id1 = event_id1;
	}

	public String getEvent_id2() {
		return event_id2;
	}

	public void setEvent_id2(String event_id2) {
		this.event_id2 = event_id2;
	}

    public String getEvent_id3() {
        return event_id3;
    }

    public void setEvent_id3(String event_id3) {
        this.event_id3 = event_id3;
    }

    public String getEvent_id4() {
        return event_id4;
    }

    public void setEvent_id4(String event_id4) {
        this.event_id4 = event_id4;
    }

    public String getEvent_id5() {
        return event_id5;
    }

    public void setEvent_id5(String event_id5) {
        this.event_id5 = event_id5;
    }

}
