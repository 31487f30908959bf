/*
 * Local subclass of broadcast$likeTeam that adds no members of its own.
 */
package com.melvadex.topelevens.favteams;

import com.melvadex.topelevens.server.broadcast$likeTeam;

public class FavoriteTeams$LikeTeam extends broadcast$likeTeam {
}
