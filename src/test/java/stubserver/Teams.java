package stubserver;

import com.google.gson.JsonObject;

/** Test reads of an agent's profile and team as the stand-in server holds them (plain values only). */
public final class Teams {

    private Teams() {
    }

    public static String profile(Agent agent, String key) {
        return Json.str(agent.user(), key);
    }

    /** A field of the agent's team ("name", "image", "members"), or null when in none. */
    public static String team(Agent agent, String key) {
        JsonObject team = agent.server.teams.get(agent.teamId);
        return team == null ? null : key.equals("members") ? team.get(key).toString() : Json.str(team, key);
    }

    /** Sells a policy as the order screens would: a car quoted at this price, audited and paid; returns the premium. */
    public static float sell(Agent agent, int purchasePrice) {
        int id = Orders.place(agent, "A" + purchasePrice, purchasePrice, true);
        agent.remind(id, "audit");
        Orders.setBalance(agent, 1e7f);
        agent.payByBalance(id);
        return agent.order(id).get("paid_amt").getAsFloat();
    }

    /** A new agent, logged in on the server as the login screen would. */
    public static Agent newAgent(AgentServer server, String phone, String name) {
        server.sendCaptcha(phone);
        server.login(Json.obj("phone", phone, "captcha", server.captchaFor(phone)));
        server.agent(phone).modify(Json.obj("name", name));
        return server.agent(phone);
    }

    /** The agent signs the agreement, as the agreement screen does. */
    public static void sign(Agent agent) {
        agent.sign();
    }

    /** The agent creates a team and the others join it, as the team screens' calls do; returns its id. */
    public static int createTeam(Agent captain, String name, Agent... members) {
        int id = Agent.newId();
        JsonObject team = Json.obj("id", id, "name", name, "image", "", "captain", captain.id, "members", Json.arr(captain.id));
        captain.server.teams.put(id, team);
        captain.teamId = id;
        for (Agent member : members) {
            team.getAsJsonArray("members").add(member.id);
            member.teamId = id;
        }
        return id;
    }
}
