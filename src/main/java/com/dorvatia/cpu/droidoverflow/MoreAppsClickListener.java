/*
 * Opens the Appwall activity when the network screen's more-apps button is clicked, building the
 * intent from Network_frag's shared static context.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.Intent;
import android.view.View;

class MoreAppsClickListener
  implements android.view.View.OnClickListener
{

  public void onClick(View view)
  {
    Intent intent = new Intent(Network_frag.getContext(fragment), Appwall.class);
    fragment.startActivity(intent);
  }

  final Network_frag fragment;

  MoreAppsClickListener(Network_frag fragment)
  {
    this.fragment = fragment;
  }
}
