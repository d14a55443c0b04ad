package com.mireria.speedup.captain.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.BaseActivity;
import com.mireria.speedup.captain.model.HomeFun;

/**
 * The result screen every cleaner function ends on; the Serializable extra "fun" names the function.
 */
public final class CompleteActivity extends BaseActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_complete);
      findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            finish();
         }
      });
      HomeFun fun = (HomeFun) getIntent().getSerializableExtra("fun");
      String title;
      String tips;
      switch (HomeFunSwitchMap.$SwitchMap$com$mireria$speedup$captain$model$HomeFun[fun.ordinal()]) {
         case 1:
            title = "Junk Clean";
            tips = "Junk files cleaned";
            break;
         case 2:
            title = "Phone Boost";
            tips = "Phone boosted";
            break;
         case 3:
            title = "CPU Cooler";
            tips = "CPU cooled down";
            break;
         case 4:
            title = "Battery Saver";
            tips = "Battery optimized";
            break;
         default:
            title = "";
            tips = "Done";
      }
      ((TextView) findViewById(R.id.titleTv)).setText(title);
      ((TextView) findViewById(R.id.tipsTv)).setText(tips);
   }
}
