/*
 * Wraps FragmentManager transactions that add, hide, show or remove fragments by container id and
 * tag, so the tag given at add time is how the other methods find a fragment later. Each change is
 * its own transaction committed with commitAllowingStateLoss, and every exception is caught and
 * printed, so no method throws to its caller.
 */
package com.pelrirex.pos.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelrirex.pos.ui.dashboardscreen.fragments.receipt.ReceiptFragment;

import java.util.List;

public class ActivityUtils
{
	/**
	 * Adds on top of whatever already sits in frameId rather than replacing it.
	 */
	public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, String tag)
	{
		try
		{
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(frameId, fragment, tag);
			fragmentTransaction.commitAllowingStateLoss();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void hideFragmentFromActivity(FragmentManager fragmentManager, String tag)
	{
		try
		{
			// A null or empty tag, or a tag with no matching fragment, makes this a silent no-op.
			if (tag != null && !tag.isEmpty())
			{
				Fragment fragment = fragmentManager.findFragmentByTag(tag);

				if (fragment != null)
				{
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					// Hiding keeps the fragment attached with its state, so
					// showFragmentFromActivity can bring it back later.
					transaction.hide(fragment);
					transaction.commitAllowingStateLoss();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void removeAllFragmentFromActivity(FragmentManager fragmentManager)
	{
		try
		{
			List<Fragment> fragmentList = fragmentManager.getFragments();
			for (Fragment fragment : fragmentList)
			{
				// Untagged fragments and those tagged "QueueGroupFragment", "TabsFragment" or
				// ReceiptFragment.TAG are kept; every other tagged fragment gets its own remove
				// transaction.
				if (fragment != null && fragment.getTag() != null && !fragment.getTag().equals("QueueGroupFragment") && !fragment.getTag().equals("TabsFragment") && !fragment.getTag().equals(ReceiptFragment.TAG))
				{
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.remove(fragment);
					fragmentTransaction.commitAllowingStateLoss();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void removeFragmentFromActivity(FragmentManager fragmentManager, String tag)
	{
		try
		{
			if (tag != null && !tag.isEmpty())
			{
				Fragment fragment = fragmentManager.findFragmentByTag(tag);

				if (fragment != null)
				{

					FragmentTransaction transaction = fragmentManager.beginTransaction();
					transaction.remove(fragment);
					transaction.commitAllowingStateLoss();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static boolean showFragmentFromActivity(FragmentManager fragmentManager, String tag)
	{
		try
		{
			if (tag != null && !tag.isEmpty())
			{
				Fragment fragment = fragmentManager.findFragmentByTag(tag);

				if (fragment != null)
				{
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					transaction.show(fragment);
					transaction.commitAllowingStateLoss();
					// True means the show was committed; false covers a null or empty tag, no
					// fragment with that tag, or a caught exception.
					return true;
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
