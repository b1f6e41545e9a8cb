/*
 * Page change listener for the expression ViewPager that keeps the three page indicator buttons in
 * step with the selected page. The selected page's button gets the light grey background and the
 * other two get white.
 */
package com.belratro.wado.ui.chat;

import com.belratro.wado.R;
import android.support.v4.view.ViewPager;

class ChatFragmentClosure16 implements ViewPager.OnPageChangeListener {
   final ChatFragment fragment;

   ChatFragmentClosure16(ChatFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Scroll state and progress are not needed, because only the final selection changes the
    * indicators.
    */
   @Override
   public void onPageScrollStateChanged(int state) {}

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

   // Highlights the page indicator of the selected emotion page
   @Override
   public void onPageSelected(int position) {
      // Positions map one to one onto mEmotionPageKind1 to mEmotionPageKind3, so selecting page 1
      // greys mEmotionPageKind2. Any other position changes nothing and leaves the previous
      // highlight in place.
      if(position == 0) {
         this.fragment.mEmotionPageKind1.setBackgroundResource(R.color.light_grey);
         this.fragment.mEmotionPageKind2.setBackgroundResource(R.color.white);
         this.fragment.mEmotionPageKind3.setBackgroundResource(R.color.white);
      } else if(position == 1) {
         this.fragment.mEmotionPageKind1.setBackgroundResource(R.color.white);
         this.fragment.mEmotionPageKind2.setBackgroundResource(R.color.light_grey);
         this.fragment.mEmotionPageKind3.setBackgroundResource(R.color.white);
      } else if(position == 2) {
         this.fragment.mEmotionPageKind1.setBackgroundResource(R.color.white);
         this.fragment.mEmotionPageKind2.setBackgroundResource(R.color.white);
         this.fragment.mEmotionPageKind3.setBackgroundResource(R.color.light_grey);
      }

   }
}
