/*
 * Shows a fixed list of slides in a ViewPager, one inflated page per entry. The pager asks
 * instantiateItem for a page, keeps the returned root view as that page's key, matches it back
 * through isViewFromObject and hands it to destroyItem for removal.
 */
package android.calltech.com.adapter

import android.calltech.com.databinding.SubscibeSliderItemBinding
import android.calltech.com.model.SubscribeViewSliderList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * One page per slider entry: its image and its two captions.
 */
class SubscribePagerAdapter(private val sliderList: ArrayList<SubscribeViewSliderList>) : PagerAdapter() {

    override fun getCount(): Int {
        return sliderList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity is enough because instantiateItem returns the very root view it added to the
        // container.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The binding is inflated unattached, so the addView below is the one place the page joins
        // the pager.
        val binding = SubscibeSliderItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        val slide = sliderList[position]
        binding.imageViewSlide.setImageResource(slide.image)
        binding.txtSliderCaption1.text = slide.title
        binding.txtSliderCaption2.text = slide.sub_title
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
