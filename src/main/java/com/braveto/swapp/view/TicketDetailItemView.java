/*
 * Shows one ticket row: it inflates its own layout, displays the ticket number and a status label,
 * and shows or hides a refund button according to an integer status code. The id and password are
 * only kept in fields for the caller and are never displayed. Only the (Context, AttributeSet)
 * constructor binds the child views, and the status, number and click-listener methods rely on
 * them.
 */
package com.braveto.swapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braveto.swapp.R;

public class TicketDetailItemView extends FrameLayout{

	private Button ticket_tuikuan;
	private TextView ticket_num,ticket_status;
	
	//0-可用，1-已使用，2-已过期，3-退款中 4-已退款 
	private int ticket_status_int;
	
	private String ticket_id;
	//消费券密码
	private String ticket_pwd;
	public String getTicket_pwd() {
		return ticket_pwd;
	}
	public void setTicket_pwd(String ticket_pwd) {
		this.ticket_pwd = ticket_pwd;
	}
	public TicketDetailItemView(Context context) {
		super(context);
	}
    public TicketDetailItemView(Context context, AttributeSet attrs,int defStyle){
		super(context, attrs,defStyle);	
    }
	public TicketDetailItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ticket_detail_item, this);
		ticket_status = (TextView) findViewById(R.id.ticket_status);
		ticket_num = (TextView) findViewById(R.id.ticket_num);
		ticket_tuikuan = (Button) findViewById(R.id.ticket_tuikuan);
	}
	
	public void setTicket_tuikuanClickListener(OnClickListener l){
		ticket_tuikuan.setOnClickListener(l);
	}
	
	public int getTicket_status() {
		return ticket_status_int;
	}
	/**
	 * Codes 0 and 2 keep the refund button visible, while 1, 3 and 4 hide it; 0 clears the label.
	 * Any other code, such as 5, hides the button but leaves the previous label text, though the
	 * stored code still becomes 5.
	 */
	public void setTicket_status(int status) {
		ticket_status_int = status;
		if(status==0){
			ticket_status.setText("");
			ticket_tuikuan.setVisibility(View.VISIBLE);
		}else if(status==1){
			ticket_status.setText("已使用");
			ticket_tuikuan.setVisibility(View.GONE);
		}else if(status==2){
			ticket_status.setText("已过期");
			ticket_tuikuan.setVisibility(View.VISIBLE);
		}else if(status==3){
			ticket_status.setText("退款中");
			ticket_tuikuan.setVisibility(View.GONE);
		}else if(status==4){
			ticket_status.setText("已退款");
			ticket_tuikuan.setVisibility(View.GONE);
		}else{
			ticket_tuikuan.setVisibility(View.GONE);
		}
	}
	/**
	 * Reads back the text currently on screen rather than a stored field, so it returns whatever
	 * the last setTicket_num or the layout put there.
	 */
	public String getTicket_num() {
		return ticket_num.getText().toString();
	}
	public void setTicket_num(String ticket_num) {
		this.ticket_num.setText(ticket_num);
	}
	public String getTicket_id() {
		return ticket_id;
	}
	public void setTicket_id(String ticket_id) {
		this.ticket_id = ticket_id;
	}
}
